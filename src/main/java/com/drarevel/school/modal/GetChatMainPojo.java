package com.drarevel.school.modal;

import java.util.List;

/**
 * The server's answer to a chat fetch or post: the group's messages.
 */
public class GetChatMainPojo {
    private List<ChatMainModel> data;

    public List<ChatMainModel> getData() {
        return data;
    }
}
