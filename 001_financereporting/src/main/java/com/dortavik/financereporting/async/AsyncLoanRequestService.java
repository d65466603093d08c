/*
 * Wraps one LoanRequestTask and the LoanService that processes it as a Runnable, so the task can
 * be handed to a thread or executor.
 */
package com.dortavik.financereporting.async;

import com.dortavik.financereporting.entity.mongo.write.LoanRequestTask;
import com.dortavik.financereporting.service.LoanService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsyncLoanRequestService implements Runnable {

    private static final Logger log = LoggerFactory.getLogger(AsyncLoanRequestService.class);

    private LoanService loanService;

    private LoanRequestTask loanRequestTask;

    public AsyncLoanRequestService(LoanRequestTask loanRequestTask, LoanService loanService) {
        this.loanService = loanService;
        this.loanRequestTask = loanRequestTask;
    }

    @Override
    public void run() {
        // Exceptions thrown by executeTask are not caught here and leave run.
        loanService.executeTask(loanRequestTask);
    }

}
