/*
 * Stand-in for the Easemob chat SDK (outside code, not served by a registry): keeps the signed-in
 * chat account in memory.
 */
package com.easemob.chat;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private String currentUser;
    private String password;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password) {
        this.currentUser = username;
        this.password = password;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public String getPassword() {
        return password;
    }
}
