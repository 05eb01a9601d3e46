package commission;

/** The "可提现佣金" tab: the commissions that can be withdrawn. */
public class WithdrawableEarningsFragment extends EarningsFragment {

    @Override
    protected int getCommissionType() {
        return 2;
    }
}
