package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

public class BaoQuGameLoader implements AdEventListener {

    private String gameId;
    private String gameName;
    private int gameType;


    public BaoQuGameLoader(String gameId, String gameName, int gameType) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameType = gameType;
    }

    @Override
    public void handle(final AdEventData data) {

        BaoQuGameManager.getInstance().submitCredentials(gameId, gameName, new ResultCallback3<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse response) {
                if (data != null) {
                    data.onSuccess(gameType);
                }
            }

            @Override
            public void onFail(String msg) {
                if (data != null) {
                    data.onFail(msg);
                }
            }
        });

    }
}
