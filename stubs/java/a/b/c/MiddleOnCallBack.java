// Stand-in for the channel's ad and exit SDK (not rebuilt): what exit and the lifecycle calls answer.
package a.b.c;

public interface MiddleOnCallBack {
    void ExitGame(boolean isExit);

    void FiveOnSet(String msg, boolean isOk);
}
