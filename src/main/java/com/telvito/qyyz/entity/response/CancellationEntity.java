package com.telvito.qyyz.entity.response;

/**
 * Account cancellation request: the SMS code sent to loginName for the given code type ("4" delete
 * account, see CheckCodeType).
 */
public class CancellationEntity {

    private String code;
    private String loginName;
    private String type;

    /**
     * The SMS code comes first and loginName second; all three arguments are Strings, so swapping
     * them compiles without complaint.
     */
    public CancellationEntity(String code, String loginName, String type) {
        this.code = code;
        this.loginName = loginName;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
