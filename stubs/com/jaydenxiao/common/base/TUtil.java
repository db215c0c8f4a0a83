// Small working replacement of the unpublished MVP base library com.jaydenxiao.common: creates the presenter
// and model from a subclass's type arguments (null for raw subclasses).
package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class TUtil {
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, int i) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type a = ((ParameterizedType) t).getActualTypeArguments()[i];
                if (!(a instanceof Class)) {
                    return null;
                }
                try {
                    return (T) ((Class<?>) a).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
            if (c.getSuperclass() == BaseActivity.class || c.getSuperclass() == BaseFragment.class) {
                return null;
            }
        }
        return null;
    }
}
