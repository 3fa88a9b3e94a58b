package com.talravia.android.services.retrofit.model;

/**
 * One topic of a planner, as listed in PlannerDetail. The planner screens are not in the app, so
 * no member is read.
 */
public class Topic {
}
