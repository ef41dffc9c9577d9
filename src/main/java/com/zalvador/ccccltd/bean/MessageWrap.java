/*
 * An immutable event message that pairs a message string with optional content. Instances are
 * built only through the two factories, and the one-argument form leaves content null.
 */
package com.zalvador.ccccltd.bean;

/**
 * @description 消息封装
 */
public class MessageWrap {
    public final String message;
    public final String content;

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message, null);
    }

    public static MessageWrap getInstance(String message, String content) {
        return new MessageWrap(message, content);
    }

    private MessageWrap(String message, String content) {
        this.message = message;
        this.content = content;
    }
}
