/*
 * Groups a message's content, type, silent flag, optional title and extra, and a pinned flag.
 */
package app.chat.model;

/**
 * pinned starts false and no constructor sets it; title and extra stay null unless passed.
 */
public class MessageDraft { public String content; public int type; public boolean silent; public String title; public String extra; public boolean pinned = false; public MessageDraft(String c, int t) { content = c; type = t; } public MessageDraft(String c, int t, boolean s) { content = c; type = t; silent = s; } public MessageDraft(String title, String c, int t, boolean s) { content = c; type = t; silent = s; this.title = title; } public MessageDraft(String title, String c, int t, boolean s, String extra) { content = c; type = t; silent = s; this.title = title; this.extra = extra; } }
