/*
 * The policy server's answer: a code (200 when a page is found) and the page's relative URL.
 */
package com.calnera.infection.swtich.entity;

public class PolicyInfoModel {
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
