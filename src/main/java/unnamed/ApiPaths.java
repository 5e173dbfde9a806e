package unnamed;

public interface ApiPaths {
    String PATH_GAME_LIST = StringDecoder.decode("");
    String PATH_GAME_DETAIL = StringDecoder.decode("");
    String PATH_GAME_CONFIG = StringDecoder.decode("");
    String PATH_GAME_RANK = StringDecoder.decode("");

    interface AuthPaths {
        String PATH_LOGIN = StringDecoder.decode("");
        String PATH_REGISTER = StringDecoder.decode("");
        String PATH_LOGOUT = StringDecoder.decode("");
    }
}
