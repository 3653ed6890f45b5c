/*
 * An article of the tips list: its type, title and text.
 */
package com.calnera.infection.swtich.entity;

import java.io.Serializable;

/**
 * An immutable value whose three strings are set once in the constructor and read through getters.
 * It implements Serializable so ArticleDetailActivity can carry it inside an intent extra.
 */
public class DataModel implements Serializable {
    private final String type;
    private final String title;
    private final String content;

    public DataModel(String type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
