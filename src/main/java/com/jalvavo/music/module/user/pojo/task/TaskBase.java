package com.jalvavo.music.module.user.pojo.task;

/**
 * Holds display data for one task. name is the key the static checks pass to TaskManager.
 */
public class TaskBase {
    protected String description;
    protected String name;
    protected int points;
    protected String detailText;
    protected String actionLabel;
    protected int iconRes;

    /**
     * actionText is stored as actionLabel and sourceText as detailText. points is not set here:
     * setPoints takes the stored Task's Point.
     */
    public TaskBase(String name, String description, int iconRes, String actionText,
                    String sourceText) {
        this.description = description;
        this.iconRes = iconRes;
        this.name = name;
        this.actionLabel = actionText;
        this.detailText = sourceText;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
