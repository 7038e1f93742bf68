/*
 * An empty INobleCore implementation; DartsFactoryTest expects the core manager to return it.
 */
package com.yy.live.module.noble.core;

public class NobleCoreImpl implements INobleCore {
}
