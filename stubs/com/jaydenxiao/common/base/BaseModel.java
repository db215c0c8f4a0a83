// Small working replacement of the unpublished MVP base library com.jaydenxiao.common (BaseModel).
package com.jaydenxiao.common.base;

public interface BaseModel {
}
