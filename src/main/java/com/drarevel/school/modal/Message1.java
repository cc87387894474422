package com.drarevel.school.modal;

/**
 * Last message of a User.
 */
public class Message1 {
    public String idReceiver, idSender, text;
    public long timestamp;
}
