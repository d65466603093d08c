/*
 * Loads Note entities through the default entity manager with a query assembled from optional
 * filters, in the same way getInvoiceByFilters reads invoices. The method builds the HQL text
 * first, then binds parameters under the same non-empty tests, then applies 1-based paging.
 */
package com.dortavik.financereporting.dao.invoicing;

import com.google.common.collect.Lists;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Note;
import com.dortavik.financereporting.enums.InvoiceStatus;
import com.dortavik.financereporting.enums.ServiceType;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class NoteDaoImpl implements NoteDao {

    private static final Logger log = LoggerFactory.getLogger(NoteDaoImpl.class);

    @Autowired
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Returns notes created strictly between fromDate and toDate (epoch milliseconds, exclusive
     * bounds), narrowed by each non-empty list filter. It returns null both when nothing matches
     * and when any exception occurs; the exception is logged, not rethrown.
     */
    @Override
    public List<Note> getNoteByFilters(List<String> clientCodes, List<InvoiceStatus> noteStatus,
                                             List<ServiceType> serviceTypes, List<String> noteNumbers,
                                             Long fromDate, Long toDate, Integer pageNumber, Integer pageSize) {
        Session s = (Session) entityManager.getDelegate();
        List<Note> notes = Lists.newArrayList();
        try {
            // Clauses and bindings are paired by identical isNotEmpty tests. Changing one side
            // alone makes the query fail at binding or execution time, and the catch then returns
            // null.
            String sql = "select note from Note note"
                + " where note.createdAt > :createdFrom and note.createdAt < :createdTo";

            if (CollectionUtils.isNotEmpty(serviceTypes)) {
                sql = sql + " and note.serviceType in :serviceTypes ";
            }
            if (CollectionUtils.isNotEmpty(clientCodes)) {
                sql = sql + " and note.clientCode in :clientCodes ";
            }
            if (CollectionUtils.isNotEmpty(noteNumbers)) {
                sql = sql + " and note.noteNumber in :noteNumbers ";
            }
            if (CollectionUtils.isNotEmpty(noteStatus)) {
                sql = sql + " and note.status in :statuses ";
            }
            Query query = s.createQuery(sql);
            // Both bounds are always bound, so fromDate and toDate must be given.
            query.setParameter("createdFrom", new Date(fromDate));
            query.setParameter("createdTo", new Date(toDate));
            if (CollectionUtils.isNotEmpty(serviceTypes)) {
                query.setParameterList("serviceTypes", serviceTypes);
            }
            if (CollectionUtils.isNotEmpty(clientCodes)) {
                query.setParameterList("clientCodes", clientCodes);
            }
            if (CollectionUtils.isNotEmpty(noteNumbers)) {
                query.setParameterList("noteNumbers", noteNumbers);
            }
            if (CollectionUtils.isNotEmpty(noteStatus)) {
                query.setParameterList("statuses", noteStatus);
            }

            // Without pageSize there is no row limit, and pageNumber alone has no effect.
            if (pageSize != null) {
                query.setMaxResults(pageSize);
            }

            // Example: pageNumber 1 with pageSize 25 starts at row 0, and pageNumber 4 starts at
            // row 75.
            if (pageNumber != null && pageSize != null) {
                query.setFirstResult((pageNumber - 1) * pageSize);
            }

            notes = query.list();

            if (!CollectionUtils.isEmpty(notes)) {
                return notes;
            } else {
                return null;
            }
        } catch (Exception e) {
            log.error("Error in fetching notes: " + ExceptionUtils.getFullStackTrace(e));
        }
        return null;
    }

}
