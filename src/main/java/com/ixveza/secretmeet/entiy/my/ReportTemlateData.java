/*
 * One report template: a display name and its id, both read-only strings.
 */
package com.ixveza.secretmeet.entiy.my;

/**
 * 举报模板
 */
public class ReportTemlateData {
    private String name;
    private String reportTemplateId;

    public String getName() {
        return name;
    }

    public String getReportTemplateId() {
        return reportTemplateId;
    }
}
