/*
 * Maps each email or report summary to the name of a Velocity template file, returned by
 * getFilename.
 */
package com.dortavik.financereporting.enums;

public enum VelocityTemplate {
    PRIME_DSR_EMAIL_SUMMARY("PrimeDsrEmailSummary.vm"),
    ZOOM_DSR_EMAIL_SUMMARY("ZoomDsrEmailSummary.vm"),
    FTL_BABY_CARE_REPORT_SUMMARY("FtlBabyCareReportSummary.vm"),
    FTL_FSC_RATE_REVISION_SUMMARY("FtlFscRateRevisionSummary.vm");

    /**
     * Has no private or final modifier, so code in the same package can read or reassign it
     * directly.
     */
    String filename;

    VelocityTemplate(String filename) {
        this.filename=filename;
    }

    public String getFilename() {
        return filename;
    }
}
