/*
 * Gives each payment entry point a fixed integer scene id. getSceneId returns it; for example,
 * TYPE10 gives 10.
 */
package com.brivalio.v.show.drama;

/** Where a payment starts, sent with the order as its scene id. */
public enum PaySceneId {
    TYPE3(3), TYPE4(4), TYPE8(8), TYPE10(10), TYPE11(11), TYPE12(12), TYPE13(13), TYPE14(14);

    private final int sceneId;

    PaySceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getSceneId() {
        return sceneId;
    }
}
