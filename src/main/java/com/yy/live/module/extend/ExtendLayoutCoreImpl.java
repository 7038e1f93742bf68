/*
 * Implements IExtendLayoutCore without declaring any members of its own.
 */
package com.yy.live.module.extend;

public class ExtendLayoutCoreImpl implements IExtendLayoutCore {
}
