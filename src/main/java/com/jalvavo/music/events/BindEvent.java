package com.jalvavo.music.events;

/**
 * A phone number (type 1) or e-mail address was bound to the account, with the points it earned.
 */
public class BindEvent {
    private final int type;
    private final String account;
    private final String points;

    public BindEvent(int type, String account, String points) {
        this.type = type;
        this.account = account;
        this.points = points;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getPoints() {
        return points;
    }
}
