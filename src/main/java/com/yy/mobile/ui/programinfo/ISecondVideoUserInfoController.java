package com.yy.mobile.ui.programinfo;

/** Shows the second anchor's info in the room until released. */
public interface ISecondVideoUserInfoController {
    void release();
}
