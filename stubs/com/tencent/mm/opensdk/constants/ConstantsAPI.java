// Stand-in for WeChat's SDK (billing, not rebuilt): the type of a pay response.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
