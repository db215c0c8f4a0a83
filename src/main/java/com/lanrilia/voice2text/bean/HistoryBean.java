/*
 * One saved transcription: id is the SQLite row key and stays null until the row is inserted,
 * while date and text are stored as plain strings.
 */
package com.lanrilia.voice2text.bean;

/**
 * 转写历史记录（greenDAO 实体，表 HISTORY_BEAN）
 */
public class HistoryBean {
    private Long id;
    private String date;
    private String text;

    /**
     * Used by HistoryBeanDao.readEntity to build an instance straight from a cursor row.
     */
    public HistoryBean(Long id, String date, String text) {
        this.id = id;
        this.date = date;
        this.text = text;
    }

    public HistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
