/*
 * Checks the inputs of an invoice in a fixed order and turns the entered total into a whole count
 * of the smallest currency units. The first failed check ends the run and returns an invalid
 * Result carrying that check's message. Required inputs are checked first, then the business's
 * locked period, then the parsed amount. A Result holds either the scaled amount with an empty
 * message, or a message with amount 0.
 */
package com.ixbenex.hamdroid.invoices;

import com.ixbenex.hamdroid.books.TransferDate;
import com.ixbenex.hamdroid.businesses.BusinessInfo;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class InvoiceValidator {
	private final NumberFormat currencyFormat;
	private final String amountMissingMessage;
	private final String zeroAmountMessage;
	private final String dateMissingMessage;
	private final String paymentTermsMissingMessage;
	private final String invoiceAccountMissingMessage;
	private final String lockedPeriodViolatedFormat;
	private final String lineItemLimitExceededMessage;

	public InvoiceValidator(NumberFormat currencyFormat, String amountMissingMessage, String zeroAmountMessage, String dateMissingMessage, String paymentTermsMissingMessage, String invoiceAccountMissingMessage, String lockedPeriodViolatedFormat, String lineItemLimitExceededMessage) {
		this.currencyFormat = currencyFormat;
		this.amountMissingMessage = amountMissingMessage;
		this.zeroAmountMessage = zeroAmountMessage;
		this.dateMissingMessage = dateMissingMessage;
		this.paymentTermsMissingMessage = paymentTermsMissingMessage;
		this.invoiceAccountMissingMessage = invoiceAccountMissingMessage;
		this.lockedPeriodViolatedFormat = lockedPeriodViolatedFormat;
		this.lineItemLimitExceededMessage = lineItemLimitExceededMessage;
	}

	public Result validate(BusinessInfo businessInfo, String invoiceTotal, Date invoiceDate, PaymentTerms paymentTerms, AccountInfo invoiceAccount) {
		// StringUtils.isEmpty is true for both null and "". All four presence checks run before
		// any parsing, so a missing date can never reach the locked-period comparison below.
		if (StringUtils.isEmpty(invoiceTotal)) {
			return Result.makeInvalidResult(amountMissingMessage);

		} else if (invoiceDate == null) {
			return Result.makeInvalidResult(dateMissingMessage);

		} else if(paymentTerms == null) {
            return Result.makeInvalidResult(paymentTermsMissingMessage);

        } else if (invoiceAccount == null) {
            return Result.makeInvalidResult(invoiceAccountMissingMessage);
		}

		// The lock applies only when it is enabled and an end date string is present.
		if (businessInfo.isPeriodLockingEnabled() && !StringUtils.isEmpty(businessInfo.getPeriodLockingEndDate())) {
			Date periodLockingEndDate = TransferDate.parse(businessInfo.getPeriodLockingEndDate());
			// Because this uses !after, a date equal to the lock end date is rejected too, so the
			// invoice date must be strictly later.
			if (!invoiceDate.after(periodLockingEndDate)) {
				// The format string receives the end date, rendered in the default locale's date
				// style.
				return Result.makeInvalidResult(String.format(lockedPeriodViolatedFormat, DateFormat.getDateInstance().format(periodLockingEndDate)));
			}
		}

		Number total;
		try {
			// NumberFormat.parse reads from the start of the string and throws ParseException when
			// nothing there parses; that case reuses the missing-amount message.
			total = currencyFormat.parse(invoiceTotal);
		} catch (ParseException e) {
			return Result.makeInvalidResult(amountMissingMessage);
		}
		// The parsed value is scaled by ten to the currency's maximum fraction digits and then
		// rounded. With 2 digits, "12.50" becomes 1250.
		long totalValue = Math.round(total.doubleValue() * Math.pow(10, currencyFormat.getMaximumFractionDigits()));

		// The zero test runs after rounding, so with 2 fraction digits "0.004" gives round(0.4) =
		// 0 and is reported as a zero amount.
		if (totalValue == 0) {
			return Result.makeInvalidResult(zeroAmountMessage);

		} else if (Math.abs(totalValue) > 1000000000000L) {
			return Result.makeInvalidResult(lineItemLimitExceededMessage);
		}

		return Result.makeValidResult(totalValue);
	}

	public static class Result {
		static Result makeValidResult(long invoiceAmount) {
			return new Result(true, invoiceAmount, "");
		}
		static Result makeInvalidResult(String errorMessage) {
			return new Result(false, 0, errorMessage);
		}

		private final boolean isValid;
		private final long invoiceAmount;
		private final String errorMessage;

		private Result(boolean isValid, long invoiceAmount, String errorMessage) {
			this.isValid = isValid;
			this.invoiceAmount = invoiceAmount;
			this.errorMessage = errorMessage;
		}

		public boolean isValid() {
			return isValid;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		public long getInvoiceAmount() {
			return invoiceAmount;
		}
	}
}
