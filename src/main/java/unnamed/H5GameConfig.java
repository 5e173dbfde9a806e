package unnamed;

/**
 * nfgame H5 game settings: the game listener class and whether game data stays in memory.
 */
public class H5GameConfig {
    private final Class<?> gameListenerClass;
    private final boolean useMemoryGameData;

    private H5GameConfig(Builder builder) {
        this.gameListenerClass = builder.gameListenerClass;
        this.useMemoryGameData = builder.useMemoryGameData;
    }

    public Class<?> getGameListenerClass() {
        return gameListenerClass;
    }

    public boolean isUseMemoryGameData() {
        return useMemoryGameData;
    }

    public static class Builder {
        private Class<?> gameListenerClass;
        private boolean useMemoryGameData;

        public Builder setGameListenerClass(Class<?> gameListenerClass) {
            this.gameListenerClass = gameListenerClass;
            return this;
        }

        public Builder setUseMemoryGameData(boolean useMemoryGameData) {
            this.useMemoryGameData = useMemoryGameData;
            return this;
        }

        public H5GameConfig build() {
            return new H5GameConfig(this);
        }
    }
}
