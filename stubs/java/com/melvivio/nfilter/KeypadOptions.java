package com.melvivio.nfilter;

/* Stands in for the nFilter keypad SDK's keypad options, set by the keypad screens from their
 * intent extras and read by the keypad session. */
public final class KeypadOptions {
    public byte[] keyBytes;
    public String keyString;
    public byte[] cipherData;
    public boolean useSsl;
    public int maxLength;
    public boolean splitInput;
    public String type;
    public int inputMode;
    public boolean showLogo;
    public String title;
    public String buttonText;
    public String extraData;
    public float scale;
    public boolean vibrate;
    public boolean locked;
    public boolean fullKeys;
    public int iconRes;
    public int padding;
    public String keyLayout;
    public int inputIndex;
    public boolean enableCopy;

    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }

    public void setCipherData(byte[] cipherData) {
        this.cipherData = cipherData;
    }

    public void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setSplitInput(boolean splitInput) {
        this.splitInput = splitInput;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setFullKeys(boolean fullKeys) {
        this.fullKeys = fullKeys;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setKeyLayout(String keyLayout) {
        this.keyLayout = keyLayout;
    }

    public void setInputIndex(int inputIndex) {
        this.inputIndex = inputIndex;
    }

    public void setEnableCopy(boolean enableCopy) {
        this.enableCopy = enableCopy;
    }
}
