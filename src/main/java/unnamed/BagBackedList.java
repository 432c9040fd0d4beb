/*
 * A Bag-backed list that adds nothing to AbstractBagList.
 */
package unnamed;

class BagBackedList extends AbstractBagList {
    BagBackedList(Bag bag) {
        super(bag);
    }
}
