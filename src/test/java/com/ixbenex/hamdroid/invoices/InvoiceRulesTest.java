/*
 * Unit tests of the rules the quick-entry screens rely on: the validator's check order and its
 * scaling of typed amounts to minor units, payment terms built from an account's standard terms,
 * account sorting, the currency input filter, currency number formats and ISO date parsing. The
 * helpers build accounts and validators, and the validator's fraction-digit setting sets the
 * minor-unit scale. Robolectric supplies the Android classes and resources that the filter and the
 * currency manager need.
 */
package com.ixbenex.hamdroid.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.ixbenex.hamdroid.books.TransferDate;
import com.ixbenex.hamdroid.businesses.BusinessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRulesTest {

    /**
     * Only the name and the standard terms are set, and tests below pass both null and empty
     * terms.
     */
    private static AccountInfo account(String name, String terms) {
        AccountInfo account = new AccountInfo();
        account.setName(name);
        account.setStandardTerms(terms);
        return account;
    }

    /**
     * Maximum fraction digits sets the scale used for minor units. The seven strings are the
     * messages returned for a bad amount, a zero amount, a missing date, missing terms, a missing
     * account, a locked period (formatted with the lock date) and an amount over the limit.
     */
    private static InvoiceValidator validator(int decimalPlaces) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(decimalPlaces);
        return new InvoiceValidator(format, "amount", "zero", "date", "terms", "account", "locked %s", "limit");
    }

    @Test
    public void theValidatorChecksInOrderAndScalesToMinorUnits() {
        BusinessInfo business = new BusinessInfo();
        // With locking through 2024-12-31, a posting date of 2024-12-31 is rejected.
        business.setPeriodLockingEnabled(true);
        business.setPeriodLockingEndDate("2024-12-31");
        PaymentTerms terms = new PaymentTerms(account("Bank", null));
        AccountInfo sales = account("Sales", null);
        InvoiceValidator validator = validator(2);

        // Presence checks run first, in the order amount, date, terms, account, and each later
        // call supplies one more input.
        assertEquals("amount", validator.validate(business, "", null, null, null).getErrorMessage());
        assertEquals("date", validator.validate(business, "1", null, null, null).getErrorMessage());
        assertEquals("terms", validator.validate(business, "1", TransferDate.parse("2025-01-01"), null, null).getErrorMessage());
        assertEquals("account", validator.validate(business, "1", TransferDate.parse("2025-01-01"), terms, null).getErrorMessage());
        // Once every input is present, the locked-period check runs before the amount is parsed,
        // and the lock date is formatted as a US medium date.
        assertEquals("locked Dec 31, 2024", validator.validate(business, "1", TransferDate.parse("2024-12-31"), terms, sales).getErrorMessage());
        // The amount is parsed after that: non-numeric text fails, 0.004 at two places becomes 0
        // and counts as zero, and 10000000000.01 exceeds the limit.
        assertEquals("amount", validator.validate(business, "abc", TransferDate.parse("2025-01-01"), terms, sales).getErrorMessage());
        assertEquals("zero", validator.validate(business, "0.004", TransferDate.parse("2025-01-01"), terms, sales).getErrorMessage());
        assertEquals("limit", validator.validate(business, "10000000000.01", TransferDate.parse("2025-01-01"), terms, sales).getErrorMessage());

        InvoiceValidator.Result valid = validator.validate(business, "12.34", TransferDate.parse("2025-01-01"), terms, sales);
        assertTrue(valid.isValid());
        // 12.34 at two places becomes 1234, and 1.234 at three places is also 1234. A business
        // without locking accepts a 2024 date.
        assertEquals(1234, valid.getInvoiceAmount());
        assertEquals(1234, validator(3).validate(new BusinessInfo(), "1.234", TransferDate.parse("2024-01-01"), terms, sales).getInvoiceAmount());
    }

    @Test
    public void paymentTermsComeFromTheAccountsStandardTerms() {
        // Comma-separated standard terms give one entry per part, after an entry that uses the
        // default label. An account with empty terms gives a single entry shown by its name alone.
        List<PaymentTerms> terms = PaymentTerms.generateFromAccounts(new AccountInfo[] {
                account("Receivables", "30 days, net 10th"), account("Bank", "")}, "Due on receipt");

        assertEquals(Arrays.asList("Receivables - Due on receipt", "Receivables - 30 days", "Receivables - net 10th", "Bank"),
                Arrays.asList(terms.get(0).toString(), terms.get(1).toString(), terms.get(2).toString(), terms.get(3).toString()));
        // 30 days maps to net 30, while the default entry and net 10th both map to due on receipt,
        // and the account without terms maps to paid.
        assertEquals(Arrays.asList("due on receipt", "net 30", "due on receipt", "paid"), Arrays.asList(terms.get(0).getTermsString(),
                terms.get(1).getTermsString(), terms.get(2).getTermsString(), terms.get(3).getTermsString()));
        // Net 30 from 2025-01-01 is due 2025-01-31, and a paid entry is due on the posting date
        // itself.
        assertEquals("2025-01-31", TransferDate.formatDate(terms.get(1).getDueDateFromPostingDate(TransferDate.parse("2025-01-01"))));
        assertEquals("2025-01-01", TransferDate.formatDate(terms.get(3).getDueDateFromPostingDate(TransferDate.parse("2025-01-01"))));
    }

    @Test
    public void accountsWithTermsSortFirstThenByName() {
        AccountInfo[] accounts = {account("Cash", null), account("Payables", "15 days"), account("Bank", null), account("Advances", "30 days")};
        // Accounts that have standard terms sort first and each group is ordered by name, so
        // Advances and Payables come before Bank and Cash.
        Arrays.sort(accounts, new AccountComparator());
        assertEquals("[Advances, Payables, Bank, Cash]", Arrays.toString(accounts));
    }

    /**
     * Simulates typing at the end of the text: whatever the filter returns is appended, so an
     * empty result means the keystroke was dropped.
     */
    private static String type(CurrencyInputFilter filter, String before, String typed) {
        SpannableStringBuilder text = new SpannableStringBuilder(before);
        CharSequence accepted = filter.filter(typed, 0, typed.length(), text, text.length(), text.length());
        return text.append(accepted).toString();
    }

    @Test
    public void theCurrencyInputFilterKeepsOneSeparatorAndALeadingMinus() {
        CurrencyInputFilter filter = new CurrencyInputFilter();
        filter.setDecimalSeparator('.');
        assertEquals("12", type(filter, "1", "2"));
        // A comma is turned into the set separator, a second separator is dropped, and a minus is
        // kept only at the very start.
        assertEquals("1.", type(filter, "1", ","));
        assertEquals("1.5", type(filter, "1.5", "."));
        assertEquals("-1", type(filter, "-", "1"));
        assertEquals("1", type(filter, "1", "-"));

        filter.setDecimalSeparator(',');
        // With a comma as the separator, a typed period becomes a comma.
        assertEquals("1,", type(filter, "1", "."));
    }

    @Test
    public void currencyFormatsTakeTheirDecimalPlacesFromTheJsonThenTheSystem() {
        CurrencyManager manager = new CurrencyManager(RuntimeEnvironment.getApplication());
        // KWD formats with three places, JPY with none (so 1234.5 rounds to 1235), and CHF in the
        // German locale with a comma and two places (so 0.125 becomes 0,13). The unknown code ZZZ
        // still gets two places, and no format inserts grouping separators.
        assertEquals(3, manager.getCurrencyInfo("KWD").getDecimalPlaces());
        assertEquals("1234.500", manager.createCurrencyNumberFormat("KWD", Locale.US).format(1234.5));
        assertEquals("1235", manager.createCurrencyNumberFormat("JPY", Locale.US).format(1234.5));
        assertEquals("0,13", manager.createCurrencyNumberFormat("CHF", Locale.GERMANY).format(0.125));
        assertEquals("7.00", manager.createCurrencyNumberFormat("ZZZ", Locale.US).format(7));
    }

    @Test
    public void transferDatesAreIsoDays() {
        // Dates round-trip as yyyy-MM-dd, and a null date formats as empty text. Any other pattern
        // throws a RuntimeException whose message contains the input.
        assertEquals("2014-03-05", TransferDate.formatDate(TransferDate.parse("2014-03-05")));
        assertEquals("", TransferDate.formatDate(null));
        try {
            TransferDate.parse("05/03/2014");
            throw new AssertionError("parsed");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("05/03/2014"));
        }
    }
}
