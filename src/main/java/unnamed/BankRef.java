/*
 * Declares the abstract copy and accessor methods of the bank level of the document object
 * hierarchy; getBankRef forwards to getBank.
 */
package unnamed;

/**
 * Fourth level of the generated document-object classes (see LayerRef).
 */
public abstract class BankRef extends PadRef
{
    public abstract BankRef copyBankRef();

    public abstract BankRef getBank();

    /** Same as getBank. */
    public BankRef getBankRef()
    {
        return getBank();
    }

    public abstract AtomBase getAtomBase();

    public abstract AtomBase getAtom();
}
