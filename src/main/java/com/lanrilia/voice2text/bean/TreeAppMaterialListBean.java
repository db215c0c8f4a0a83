package com.lanrilia.voice2text.bean;

/**
 * 带数据列表的返回
 */
public class TreeAppMaterialListBean extends BaseDataListBean {
}
