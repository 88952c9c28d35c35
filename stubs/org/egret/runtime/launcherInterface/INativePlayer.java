// Stand-in for the Egret native engine's player interface (the engine is a host that is not rebuilt here).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A native handler that the game's script calls by name. */
    interface INativeInterface {
        void callback(String message);
    }
}
