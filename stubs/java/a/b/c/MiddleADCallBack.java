// Stand-in for the channel's ad SDK (not rebuilt): what a video answers.
package a.b.c;

public interface MiddleADCallBack {
    void ADreward(boolean rewarded);
}
