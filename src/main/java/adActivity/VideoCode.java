package adActivity;

/** The ad events that AdRegisterCallBack passes on to Unity. */
public enum VideoCode {
    SKIP,
    LOADING,
    CLOSE,
    REWARD,
    SHOW,
    ERROR
}
