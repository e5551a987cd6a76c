// Stand-in for DKVideoPlayer: player options. The VideoView-based player has no play-while-caching
// and no auto rotation, so only looping has an effect.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    final boolean looping;

    private PlayerConfig(boolean looping) {
        this.looping = looping;
    }

    public static class Builder {

        private boolean looping;

        public Builder enableCache() {
            return this;
        }

        public Builder autoRotate() {
            return this;
        }

        public Builder setLooping() {
            looping = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(looping);
        }
    }
}
