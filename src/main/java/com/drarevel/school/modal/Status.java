package com.drarevel.school.modal;

/**
 * Online state of a User.
 */
public class Status {
    public boolean isOnline;
    public long timestamp;
}
