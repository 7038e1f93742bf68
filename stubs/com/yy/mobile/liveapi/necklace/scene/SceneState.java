// Stand-in for the host's necklace scene state: whether the shenyou scene is showing (the host sets it).
package com.yy.mobile.liveapi.necklace.scene;

import io.reactivex.subjects.BehaviorSubject;

public final class SceneState {
    public static final BehaviorSubject<Boolean> observableIsShenyouShow = BehaviorSubject.createDefault(false);
}
