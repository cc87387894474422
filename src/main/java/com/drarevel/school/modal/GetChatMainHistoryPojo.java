package com.drarevel.school.modal;

import java.util.List;

/**
 * The server's answer to a chat group fetch: the user's groups.
 */
public class GetChatMainHistoryPojo {
    private List<ChatMainHistoryModel> data;

    public List<ChatMainHistoryModel> getData() {
        return data;
    }
}
