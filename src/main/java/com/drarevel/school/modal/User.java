/*
 * Creates a chat user with avata, email and name fields, plus a Status and a Message1 that the
 * constructor sets to offline, zero timestamps, "0" ids and empty text.
 */
package com.drarevel.school.modal;

public class User {
    public String avata, email, name;
    public Status status=new Status();
    public Message1 message=new Message1();
    public User() {
        status.isOnline = false;
        status.timestamp = 0L;

        message.idReceiver = "0";
        message.idSender = "0";
        message.text = "";
        message.timestamp = 0L;

    }
}
