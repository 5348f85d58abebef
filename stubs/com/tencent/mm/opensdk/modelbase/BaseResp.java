// Stand-in for WeChat's SDK (billing, not rebuilt): an answer from WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
