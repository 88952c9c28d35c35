// Stand-in for the CSJ ad SDK (an ad service that is not rebuilt here): a plain service that makes its ads from
// the AdSlot it is given and answers listeners on the main thread.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int VERTICAL = 1;

    enum RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }
}
