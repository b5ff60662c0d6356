package app.util.rate;

/**
 * Settings for the rate dialog. Null texts make AppRateDialog use its string resources; the app
 * sets the open count and the remind interval itself.
 */
public final class RateData {
    private String rateText;
    private String rateButtonText;
    // Number of app opens after which the dialog is due.
    private int installDays;
    // Milliseconds after the last reset after which the dialog is due.
    private long remindInterval;

    public String getRateText() {
        return rateText;
    }

    public String getRateButtonText() {
        return rateButtonText;
    }

    public int getInstallDays() {
        return installDays;
    }

    public void setInstallDays(int installDays) {
        this.installDays = installDays;
    }

    public long getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(long remindInterval) {
        this.remindInterval = remindInterval;
    }
}
