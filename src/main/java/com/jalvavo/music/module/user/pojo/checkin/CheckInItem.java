package com.jalvavo.music.module.user.pojo.checkin;

/**
 * One day of the check-in card: its picture, its text and the points it gives.
 */
public class CheckInItem {
    private final int iconRes;
    private final String description;
    private final int coins;

    public CheckInItem(int iconRes, String description, int coins) {
        this.iconRes = iconRes;
        this.description = description;
        this.coins = coins;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDescription() {
        return description;
    }

    public int getCoins() {
        return coins;
    }
}
