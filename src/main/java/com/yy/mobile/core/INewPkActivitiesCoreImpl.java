/*
 * Implements INewPkActivitiesCore without declaring any members of its own.
 */
package com.yy.mobile.core;

public class INewPkActivitiesCoreImpl implements INewPkActivitiesCore {
}
