/*
 * Plain holder for one tech entry: the constructor sets fixed values, and loaders later set
 * availability, a task id and a progress time, which TechListItemView reads when it binds a row.
 */
package com.melrolio.kingdom.activity.building.tech;

public class TechItem {
    private String name;
    private String description;
    private long buildTime;
    private int requiredLevel;
    private int level;
    /**
     * Stays false until setAvailable is called; while it is false, TechListItemView shows the
     * normal button and starts no countdown.
     */
    private boolean available = false;
    private String taskId;
    private long progressTime = 0;

    /**
     * The argument order is name, level, description, requiredLevel, buildTime, which differs from
     * the field order.
     */
    public TechItem(String name, int level, String description,
            int requiredLevel, long buildTime) {
        this.name = name;
        this.description = description;
        this.requiredLevel = requiredLevel;
        this.buildTime = buildTime;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setProgressTime(long progressTime) {
        this.progressTime = progressTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public long getBuildTime() {
        return buildTime;
    }

    public boolean isAvailable() {
        return available;
    }

    public long getProgressTime() {
        return progressTime;
    }

}
