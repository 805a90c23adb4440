/*
 * Carries a single friend_ship string, returned as stored and null when unset.
 */
package com.mv2025.www.model;

public class FriendShipResponse {

    private String friend_ship;

    public String getFriend_ship() {
        return friend_ship;
    }

    public void setFriend_ship(String friend_ship) {
        this.friend_ship = friend_ship;
    }
}
