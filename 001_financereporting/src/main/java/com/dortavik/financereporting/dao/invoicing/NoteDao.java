/*
 * Declares the filtered, paged lookup of Note entities, taking the same parameters as InvoiceDao's
 * entity lookup; note statuses reuse InvoiceStatus.
 */
package com.dortavik.financereporting.dao.invoicing;

import com.dortavik.financereporting.entity.mysql.read.invoicing.Note;
import com.dortavik.financereporting.enums.InvoiceStatus;
import com.dortavik.financereporting.enums.ServiceType;

import java.util.List;

public interface NoteDao {

    List<Note> getNoteByFilters(List<String> clientCodes, List<InvoiceStatus> noteStatus,
                                      List<ServiceType> serviceTypes, List<String> noteNumbers,
                                      Long fromDate, Long toDate, Integer pageNumber, Integer pageSize);

}
