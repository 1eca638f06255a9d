package com.jalvavo.music.module.user.pojo;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the point tables of a task, given by the server as comma-separated lists.
 */
public class TaskPointUtils {

    /** Points for each step of the task (e.g. each day an invited friend is active). */
    public static List<String> getStepPoints(Task task) {
        return split(task.getPointStep());
    }

    /** Points for each relation (friend, friend of a friend...). */
    public static List<String> getRelationPoints(Task task) {
        return split(task.getPointRelation());
    }

    private static List<String> split(String csv) {
        return TextUtils.isEmpty(csv) ? null : Arrays.asList(csv.split(","));
    }
}
