package com.drarovan.ramona.core;

import static unnamed.RamonaCoreChecks.check;
import static unnamed.RamonaCoreChecks.checkCritical;
import static unnamed.RamonaCoreChecks.checkStrict;
import static unnamed.RamonaCoreChecks.checkWithMessage;
import static unnamed.RamonaCoreChecks.failCritical;
import static unnamed.RamonaCoreChecks.reportFailure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChildListView;
import unnamed.Context;
import unnamed.DebugFlags;
import unnamed.IdentityHashTable;
import unnamed.NamedContext;
import unnamed.NodeResolver;
import unnamed.ReferenceStrength;
import unnamed.Stamp;
import unnamed.ThreadAware;
import unnamed.ValidationContext;

/**
 * <p>
 * DocumentTree is the abstract root of a {@link Controller} hierarchy.
 * </p>
 *
 * <p>
 * The class provides:
 * </p>
 *
 * <ul>
 * <li>Id allocation ({@link #getOwnsIds()}, {@link #getIdPrefix()})</li>
 * <li>Listener registration and notification ({@link DocumentListener},
 * {@link #notifyListeners})</li>
 * <li>Subtree insertion and removal
 * ({@link #insertSubtree(Controller)}, {@link #removeSubtree(Controller, boolean)})</li>
 * <li>Transactions; the tree is validated when the outermost transaction
 * ends</li>
 * <li>A stack of scopes ({@link #pushScope(NamedObject)},
 * {@link #popScope()})</li>
 * <li>Children whose names select the named contexts that are registered in
 * the tree</li>
 * <li>Validation ({@link #validateAndUpdate()}) of either the whole document
 * or only the changed objects</li>
 * </ul>
 *
 * <p>
 * <b>Invariants:</b>
 * </p>
 *
 * <ul>
 * <li>A tree is attached with {@link #attach()} and detached with
 * {@link #detach()}.</li>
 * <li>A tree with {@link #getIdBitCount()} <i>n</i> assigns ids whose upper
 * {@code n} of 31 bits hold the {@link #getIdPrefix()} and whose low
 * {@code 31-n} bits are counted up.</li>
 * <li>Subtrees that already have ids keep them when they are inserted
 * again.</li>
 * </ul>
 *
 * <p>
 * <b>Subclass contract:</b> subclasses implement {@link #onScopeChanged()},
 * {@link #isOnEventThread()} and {@link #awaitUpdate()}, and optionally
 * override {@link #onTransactionEnd()}, {@link #isTransient() isTransient}
 * and {@link #getUpdateMode() getUpdateMode}.
 * </p>
 *
 * @see Controller
 * @see NodeFinder
 * @see ChildFactory
 */
public abstract class DocumentTree implements ThreadAware, NodeResolver,
		TreeOwner
{
	/**
	 * Returns true if all registered DocumentTrees are on their respective event threads
	 */
	static boolean allOnDispatchThread()
	{
		// Iterates whatever array was published last. An empty array returns true.
		for (DocumentTree s : instances)
			if (!s.isOnEventThread())
				return false;
		return true;
	}
	/**
	 * Copy-on-write array. Writers replace the whole array under instancesLock and never modify a
	 * published array, so readers may iterate it without locking.
	 */
	private static volatile DocumentTree instances[] = new DocumentTree[0];

	private static final Object instancesLock = new Object();
	
	private static void registerInstance(DocumentTree s)
	{
		synchronized (instancesLock)
		{
			DocumentTree[] old = instances;
			DocumentTree[] newarr = Arrays.copyOf(old, old.length + 1);
			newarr[old.length] = s;
			instances = newarr;
		}
	}
	
	/**
	 * Only the first identical entry is removed. An unregistered tree leaves the array unchanged.
	 */
	private static void unregisterInstance(DocumentTree s)
	{
		synchronized (instancesLock)
		{
			final DocumentTree[] old = instances;
			
			for (int i = 0; i < old.length; i++)
			{
				if (old[i] == s)
				{
					final DocumentTree[] newarr = new DocumentTree[old.length - 1];
					System.arraycopy(old, 0, newarr, 0, i);
					System.arraycopy(old, i + 1, newarr, i, old.length - i - 1);
					instances = newarr;
					break;
				}
			}
		}
	}

	public static DocumentTree ownerOf(ModelObject e)
	{
		assert check(e != null);
		// A non-Controller starts from its parent. The walk returns the nearest ancestor that has
		// a tree, or null if none has one.
		Controller node = e instanceof Controller ? (Controller) e : e
				.getParent();
		while (node != null)
		{
			DocumentTree s = node.tree;
			if (s != null)
				return s;
			node = node.getParent();
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	public static NamedObject getCurrentScopeOf(ModelObject e)
	{
		DocumentTree s = e.getTree();
		if (s != null)
			return s.getCurrentScope();

		return null;
	}
	private boolean detached;
	private boolean attached;
	private final boolean ownsIds;
	private final int idPrefix;
	private final int idBitCount;
	private final String name;
	private final Controller root;
	private final ChildList children = new ChildList();
	private final List scopeStack = new ArrayList();
	private final IdentityHashTable detachedSubtrees = new IdentityHashTable();
	private final IdentityHashTable deletedSubtrees = new IdentityHashTable();

	private final int idMask;
	private final int idShift;
	private final List childNames = new ArrayList();
	private final List listeners = new ArrayList();

	private final IdMap idMap = new IdMap(1024, 1024);
	private int nextId = 1;

	private final Object lock = new Object();
	private int transactionDepth = 0;

	private final TreeListener treeListener = new DirtyMarkingListener(this);
	private final Set<Controller> changedNodes = new HashSet<Controller>();
	/** Nodes changed in the open transaction, whose tree listeners are told when it ends. */
	private final Set<Controller> nodesToAnnounce = new LinkedHashSet<Controller>();
	private boolean trackingChanges;
	private Set nodeSet = new HashSet();

	private long lastUpdateTime;
	private int suspendCounting;
	private boolean inBatch;
	private final TreeListener wholeDocumentListener = new WholeDocumentListener(
			this);

	/**
	 * Creates a DocumentTree. After creating a DocumentTree, it must be
	 * attached by calling the {@link #attach()} method.
	 *
	 * @param rootNode
	 *            node to be used as root for this tree
	 * @param ownsIds
	 *            if true, the DocumentTree assigns ids to the nodes that do
	 *            not have one yet
	 * @param idPrefix
	 *            prefix stored in the upper bits of each assigned id (see
	 *            also: {@link #getIdBitCount()})
	 * @param prefixBitCount
	 *            the number of upper bits (0 to 8) that hold the id prefix
	 * @param name
	 *            the only child name whose named contexts are registered, or
	 *            null to register the named contexts of all child names
	 */
	protected DocumentTree(Controller rootNode, boolean ownsIds, int idPrefix,
			int prefixBitCount, String name)
	{
		// A root can belong to only one tree. Setting root.tree below is what ownerOf finds first.
		assert check(rootNode.tree == null);
		assert check(prefixBitCount > 0 ? idPrefix <= (1 << prefixBitCount) - 1
				: true);
		assert check(prefixBitCount >= 0 && prefixBitCount <= 8);

		this.ownsIds = ownsIds;
		this.idPrefix = idPrefix;
		this.idBitCount = prefixBitCount;
		this.name = name;
		// Ids keep bit 31 clear, so the prefix sits in bits 30 down to 31-n. With 4 prefix bits
		// and prefix 3: idShift is 27, idMask is 0x78000000, and the first id is 0x18000001.
		idShift = 31 - idBitCount;
		int mask = 0;
		for (int i = 0; i < idBitCount; i++)
			mask |= 1 << i;
		idMask = mask << idShift;
		nextId = (this.idPrefix << idShift) | 1;
		// Requires every id to stay positive, so a prefix that reaches bit 31 fails here.
		assert check((nextId & 0x80000000) == 0);
		assert check(rootNode != null);
		// The null entry at the bottom keeps getCurrentScope from reading an empty list and gives
		// null as the scope outside any push.
		scopeStack.add(null);
		root = rootNode;
		root.tree = this;
		registerInstance(this);
	}

	public void attach()
	{
		assert check(!attached);
		// Ids are registered for the whole tree before the listener is added, so registration
		// itself is not reported as a change.
		attachSubtree(root);
		root.addTreeListener(treeListener);
		attached = true;
	}

	public boolean isAttached()
	{
		return attached;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Detaches the DocumentTree from its root and unregisters it. The root is
	 * released if {@link #shouldReleaseRoot()} returns true.
	 */
	public void detach()
	{
		assert check(!detached);
		assert checkStrict(isOnEventThread());
		assert check(!isInTransaction());
		// The tree is marked detached before the root is released and unregistered. This must
		// happen outside any transaction and on the event thread.
		detached = true;
		if (shouldReleaseRoot())
			root.release();
		root.tree = null;
		unregisterInstance(this);
		root.removeTreeListener(treeListener);
	}

	public boolean isTransient()
	{
		return false;
	}

	protected boolean shouldReleaseRoot()
	{
		return true;
	}

	public boolean isDetached()
	{
		return detached;
	}

	public boolean getOwnsIds()
	{
		return ownsIds;
	}

	public int getIdPrefix()
	{
		return idPrefix;
	}

	public int getIdBitCount()
	{
		return idBitCount;
	}

	public void startBatch()
	{
		assert check(!inBatch);
		inBatch = true;
	}

	public void endBatch()
	{
		assert check(inBatch);
		inBatch = false;
	}

	public boolean isInBatch()
	{
		return inBatch;
	}

	public void suspend()
	{
		assert check(suspendCounting >= 0);
		suspendCounting++;
	}

	public void resume()
	{
		assert check(suspendCounting > 0);
		suspendCounting--;
	}

	public boolean isSuspended()
	{
		return suspendCounting > 0;
	}

	private void registerNamedChildren(Controller node, String name)
	{
		// Registration for a name other than this tree's own is only expected when the tree has no
		// name.
		assert check(this.name != null ? this.name.equals(name) : true);

		List<Context> contexts = node.getDescriptor().getContexts();

		for (Context context : contexts)
		{
			assert check(context != null);
			assert check(context.getStrength() == ReferenceStrength.STRONG);

			if (context instanceof NamedContext)
			{
				final NamedContext named = (NamedContext) context;
				Controller child = named.getNamed(node, name);
				assert check(child != null);
				attachSubtree(child);
			} else
			{
				int count = context.countOf(node);
				for (int i = 0; i < count; i++)
				{
					Controller child = (Controller) context.getAt(node, i);
					registerNamedChildren(child, name);
				}
			}
		}
	}

	// ---
	// Tree management
	// ---

	protected void insertSubtree(Controller node)
	{
		// The helper always returns true. Wrapping it in an assert means it only runs when
		// assertions are enabled, and the assert itself never fails.
		assert check(node.getId() == 0 ? ensureIdsAssigned(node) : true);
		assert checkWithMessage(!deletedSubtrees.contains(node), "A sub-hierachy was deleted from the document but then re-inserted.");
		
		if (node.getId() == 0)
		{
			// Nodes without an id cannot have been detached from this tree
			assert check(!detachedSubtrees.contains(node));
			attachSubtree(node);
		} else
		{
			// A subtree detached from this tree is still in the id map, so attaching it again is
			// not needed.
			if (detachedSubtrees.remove(node))
				// A subtree detached from this tree is still registered, only
				// its listener has to be removed again.
				node.removeTreeListener(treeListener);
			else
				// Any other subtree gets registered with its existing ids.
				attachSubtree(node);
		}
	}

	private boolean ensureIdsAssigned(Controller node)
	{
		NodeFinder.find(node, null, new ReaderContext(this, node));
		return true;
	}

	protected void removeSubtree(Controller node, boolean delete)
	{
		assert check(node.getId() != 0);
		assert check(!detachedSubtrees.contains(node));
		assert check(!deletedSubtrees.contains(node));
		// A deleted subtree loses its ids now but is released only at endTransaction. A detached
		// subtree stays registered and must be inserted again before the transaction ends,
		// otherwise the check in endTransaction fails.
		if (delete)
		{
			assert check(!deletedSubtrees.contains(node));
			assert check(!detachedSubtrees.contains(node));
			deletedSubtrees.add(node);
			unregisterSubtree(node);
		} else
		{
			// Keeps changes inside the detached subtree visible to the dirty-marking listener
			// while it hangs outside the root. insertSubtree removes the listener again.
			node.addTreeListener(treeListener);
			detachedSubtrees.add(node);
		}
	}

	/**
	 * True while node hangs detached from this tree, waiting to be inserted again.
	 */
	public boolean isDetachedSubtree(Controller node)
	{
		return detachedSubtrees.contains(node);
	}

	private void attachSubtree(Controller node)
	{
		registerNode(node);
		List<Context> contexts = node.getDescriptor().getContexts();

		for (Context context : contexts)
		{
			assert check(context != null);
			assert check(context.getStrength() == ReferenceStrength.STRONG);
			if (context instanceof NamedContext)
			{
				final NamedContext named = (NamedContext) context;
				// A null name selects every reserved child name. Otherwise only the subtree for
				// this tree's own name is attached.
				if (this.name == null)
				{
					for (Object o : childNames)
					{
						String name = (String) o;
						Controller child = named.getNamed(node, name);
						assert check(child != null);
						attachSubtree(child);
					}
				} else
				{
					Controller child = named.getNamed(node, this.name);
					assert check(child != null);
					attachSubtree(child);
				}
			} else
			{
				int count = context.countOf(node);
				for (int i = 0; i < count; i++)
				{
					Controller child = (Controller) context.getAt(node, i);
					attachSubtree(child);
				}
			}
		}
	}

	private void registerNode(Controller node)
	{
		assert checkStrict(node != null);
		assert checkStrict(!node.isReleased());
		assert check(this.name != null ? NamedContext.nameOf(node) == null
				|| NamedContext.nameOf(node).equals(this.name) : true);

		boolean attach = true;
		int id = node.getId();
		// Only nodes with id 0 get a new id, and only a tree that owns ids may assign them. Nodes
		// that already have an id keep it, which lets re-inserted subtrees keep their ids.
		if (id == 0)
		{
			assert check(ownsIds);
			assert check(idBitCount > 0 ? extractIdPrefix(nextId) == idPrefix : true);
			assert check(nextId != 0);
			id = nextId;
			node.setId(id);
			// Ids are counted up without reuse. Once the low 31-n bits run out, the increment
			// carries into the prefix, and checkIdPrefix then fails.
			assert check(nextId != Integer.MAX_VALUE);
			nextId++;
		}

		assert check(id != 0);
		Controller existing = (Controller) idMap.get(id);
		// Registering the same node twice leaves the map as it is and skips attachTo. The node is
		// attached only once, and a different node with the same id fails the assertion below.
		if (existing == null)
		{
			idMap.put(id, node);
		} else
		{
			attach = false;
			assert check(existing == node);
		}

		if (attach)
			node.attachTo(this);
	}

	private void unregisterNamedChildren(Controller node, String name)
	{
		assert check(this.name != null ? this.name.equals(name) : true);

		List<Context> contexts = node.getDescriptor().getContexts();
		for (Context context : contexts)
		{
			assert check(context != null);
			assert check(context.getStrength() == ReferenceStrength.STRONG);

			if (context instanceof NamedContext)
			{
				final NamedContext named = (NamedContext) context;
				Controller child = named.getNamed(node, name);
				assert check(child != null);
				unregisterSubtree(child);
			} else
			{
				int count = context.countOf(node);
				for (int i = 0; i < count; i++)
				{
					Controller child = (Controller) context.getAt(node, i);
					unregisterNamedChildren(child, name);
				}
			}
		}
	}

	private void unregisterSubtree(Controller node)
	{
		assert check(this.name != null ? NamedContext.nameOf(node) == null
				|| NamedContext.nameOf(node).equals(this.name) : true);

		unregisterNode(node);
		List<Context> contexts = node.getDescriptor().getContexts();

		for (Context context : contexts)
		{
			assert check(context != null);
			assert check(context.getStrength() == ReferenceStrength.STRONG);
			if (context instanceof NamedContext)
			{
				final NamedContext named = (NamedContext) context;
				if (this.name == null)
				{
					for (Object o : childNames)
					{
						String name = (String) o;
						Controller child = named.getNamed(node, name);
						assert check(child != null);
						unregisterSubtree(child);
					}

				} else
				{
					Controller child = named.getNamed(node, this.name);
					assert check(child != null);
					unregisterSubtree(child);
				}

			} else
			{
				int count = context.countOf(node);
				for (int i = 0; i < count; i++)
				{
					Controller child = (Controller) context.getAt(node, i);
					unregisterSubtree(child);
				}
			}
		}
	}

	private void unregisterNode(Controller node)
	{
		assert check(node != null);
		assert check(this.name != null ? NamedContext.nameOf(node) == null
				|| NamedContext.nameOf(node).equals(this.name) : true);

		int id = node.getId();
		assert check(idMap.get(id) != null);
		idMap.remove(id);
		node.detachFrom(this);
	}

	public Controller getRoot()
	{
		return root;
	}

	@Override
	public Controller nodeById(int id)
	{
		assert check(id != 0);
		assert checkStrict(isOnEventThread());
		return (Controller) idMap.get(id);
	}

	public boolean isInDeletedSubtree(Controller node)
	{
		assert check(DebugFlags.isEnabled());
		// Only meant for use with debug flags enabled. It scans every deleted subtree root.
		for (Iterator iter = deletedSubtrees.iterator(); iter.hasNext();)
		{
			Controller d = (Controller) iter.next();
			if (node == d || node.isDescendantOf(d))
				return true;
		}
		return false;
	}

	public NamedObject getCurrentScope()
	{
		assert checkStrict(isOnEventThread());
		return (NamedObject) scopeStack.get(scopeStack.size() - 1);
	}

	public void pushScope(NamedObject scope)
	{
		assert checkStrict(isOnEventThread());
		NamedObject current = getCurrentScope();
		// Pushing onto the null bottom entry, or pushing the same scope again, does not count as a
		// scope change.
		if (current != null && current != scope)
		{
			notifyScopeChange();
		}
		scopeStack.add(scope);
	}

	public void popScope()
	{
		assert checkStrict(isOnEventThread());
		final int size = scopeStack.size();
		// Notifies only if the scope that becomes current differs from the one being popped. Every
		// pop must match an earlier push.
		if (size >= 2 && scopeStack.get(size - 2) != getCurrentScope())
		{
			notifyScopeChange();
		}
		scopeStack.remove(size - 1);
	}

	private void notifyScopeChange()
	{
		onScopeChanged();
	}

	protected abstract void onScopeChanged();

	// ---
	// Children operations
	// ---

	/**
	 * Gets an unmodifiable view of the current list of children.
	 *
	 * @return list of children
	 */
	public List getChildren()
	{
		assert checkStrict(isOnEventThread());
		return Collections.unmodifiableList(children);
	}

	public ChildListView getChildList()
	{
		return children;
	}

	/**
	 * Gets the number of children.
	 *
	 * @return number of children
	 */
	public int getChildCount()
	{
		assert checkStrict(isOnEventThread());
		return children.size();
	}

	public int indexOfChild(NamedObject child)
	{
		return children.indexOf(child);
	}

	/**
	 * Gets the child at a given index
	 *
	 * @param index
	 *            child index
	 * @return child
	 */
	public NamedObject getChild(int index)
	{
		assert check(index >= 0 && index < getChildCount());
		return (NamedObject) children.get(index);
	}

	public NamedObject findChildByKey(String key)
	{
		assert checkStrict(isOnEventThread());
		for (Iterator iter = children.iterator(); iter.hasNext();)
		{
			NamedObject child = (NamedObject) iter.next();
			if (child.getKey().equals(key))
				return child;
		}
		return null;
	}

	public NamedObject findChildByName(String name)
	{
		assert checkStrict(isOnEventThread());
		for (Iterator iter = children.iterator(); iter.hasNext();)
		{
			NamedObject child = (NamedObject) iter.next();
			if (child.getName().equals(name))
				return child;
		}
		return null;
	}

	public NamedObject findChildById(int childId)
	{
		assert checkStrict(isOnEventThread());
		for (Iterator iter = children.iterator(); iter.hasNext();)
		{
			NamedObject child = (NamedObject) iter.next();
			if (child.getId() == childId)
				return child;
		}
		return null;
	}

	/**
	 * Creates a child and adds it to this document. The child is given the
	 * lowest free id. If the key is already taken, a number starting at 2 is
	 * appended.
	 *
	 * @param name
	 *            name of new child
	 * @param factory
	 *            ChildFactory to create the child
	 * @return the new child
	 */
	public NamedObject createChild(String name, ChildFactory factory)
	{
		assert checkStrict(isOnEventThread());
		assert check(name != null);
		assert check(!name.isEmpty());
		// Appends 2, 3, ... until the key is free: if "Bass" and "Bass2" are taken, the key
		// becomes "Bass3".
		int i = 2;
		String childName = name;
		while (findChildByKey(childName) != null)
		{
			childName = name + i;
			i++;
		}
		// Takes the lowest id not used by a child: with ids 1, 2 and 4 in use, the new child gets
		// 3.
		int id = 1;
		while (findChildById(id) != null)
		{
			id++;
		}
		final NamedObject child = factory.create(childName, id);
		addChild(child);
		return child;
	}

	private static final ChildFactory childFactory = new NamedObjectFactory();

	public DefaultChild createDefaultChild(String name)
	{
		return (DefaultChild) createChild(name, childFactory);
	}

	public void addChild(NamedObject child)
	{
		assert check(child != null);
		assert check(child.getParent() == null);
		assert check(!children.contains(child));
		assert check(findChildByKey(child.getKey()) == null);
		assert check(findChildById(child.getId()) == null);
		assert checkStrict(isOnEventThread());

		children.add(child);
		child.setParent(this);

		final String childName = child.getName();
		assert check(childName != null);
		assert check(!childName.isEmpty());
		// Only the first child with a given name reserves it. The child is pushed as the current
		// scope while the named subtrees are registered, then popped.
		if (!childNames.contains(childName))
		{
			pushScope(child);
			reserveName(childName);
			popScope();
		}

		for (Iterator iter = listeners.iterator(); iter.hasNext();)
		{
			DocumentListener listener = (DocumentListener) iter.next();
			listener.onChildAdded(this, child);
		}

	}

	void renameChild(NamedObject child, String oldName)
	{
		String newName = child.getName();
		assert check(newName != null);
		assert check(!newName.isEmpty());
		assert check(!childNames.contains(newName));
		assert check(!oldName.equals(newName));

		// Repeats the assertion above so that release builds also never add the same name twice.
		if (!childNames.contains(newName))
		{
			childNames.remove(oldName);
			childNames.add(newName);
			NodeFinder.rename(root, oldName, newName);
		}

	}

	private void propagateChild(NamedObject child)
	{
		final SubscriptionVisitor visitor = new SubscriptionVisitor(this, child);
		NodeFinder.find(root, null, visitor);

	}

	private void reserveName(String newName)
	{
		assert check(newName != null);
		assert check(!newName.isEmpty());
		assert check(!childNames.contains(newName));
		childNames.add(newName);
		if (this.name == null || this.name.equals(newName))
		{
			registerNamedChildren(root, newName);
		}
	}

	public void removeChild(NamedObject child)
	{
		assert check(child != null);
		assert check(children.contains(child));
		assert check(child.getParent() == this);
		assert checkStrict(isOnEventThread());

		// Listeners and the subscription visitor run while the child is still in the list and
		// still has its parent.
		for (Iterator iter = listeners.iterator(); iter.hasNext();)
		{
			DocumentListener listener = (DocumentListener) iter.next();
			listener.onChildRemoved(this, child);
		}

		propagateChild(child);
		children.remove(child);
		child.setParent((DocumentTree) null);
		final String name = child.getName();
		boolean releaseName = true;
		// The name is released only when no remaining child uses it, because several children may
		// share one name.
		for (Iterator iter = children.iterator(); iter.hasNext();)
		{
			NamedObject remaining = (NamedObject) iter.next();
			if (remaining.getName().equals(name))
			{
				releaseName = false;
				break;
			}
		}
		if (releaseName)
		{
			releaseName(name);
		}
	}

	private void releaseName(String name)
	{
		assert check(name != null);
		assert check(!name.isEmpty());
		assert check(childNames.contains(name));
		childNames.remove(name);
		if (this.name == null || this.name.equals(name))
		{
			unregisterNamedChildren(root, name);
		}
	}

	/**
	 * Creates a new Stamp object attached to this document
	 *
	 * @param value
	 *            value of the stamp
	 */
	public Stamp createStamp(long value)
	{
		return new Stamp(value, this);
	}

	/**
	 * @return true if the current thread is the event dispatch thread (EDT)
	 */
	@Override
	public final boolean isEventDispatchThread()
	{
		return isOnEventThread();
	}

	public abstract boolean isOnEventThread();

	// ---
	// Transaction operations
	// ---

	/**
	 * Returns true if a transaction is in process.
	 */
	public boolean isInTransaction()
	{
		assert checkStrict(isOnEventThread());
		return transactionDepth > 0;
	}

	/**
	 * Gets the current transaction depth. If the document is not in a
	 * transaction, depth is 0.
	 *
	 * @return transaction depth
	 */
	public int getTransactionDepth()
	{
		assert check(transactionDepth >= 0);
		assert checkStrict(isOnEventThread());
		return transactionDepth;
	}

	/**
	 * Begins a new transaction. To end a transaction, call
	 * {@link #endTransaction()}.
	 */
	public void beginTransaction()
	{
		assert checkStrict(isOnEventThread());
		assert check(transactionDepth >= 0);
		assert check(!isSuspended());
		for (Iterator iter = listeners.iterator(); iter.hasNext();)
		{
			DocumentListener listener = (DocumentListener) iter.next();
			listener.onTransactionBegin(this);
		}
		if (transactionDepth == 0)
		{
			// Whether changes are recorded is decided only at the outermost begin. A nested begin
			// keeps the setting, but listeners are still notified at every level.
			trackingChanges = DebugFlags.isEnabled()
					&& getUpdateMode() == UpdateMode.CHANGED_OBJECTS;
		}
		transactionDepth++;
	}

	/**
	 * Ends a transaction started by {@link #beginTransaction()}. Subtrees
	 * deleted during the transaction are released and the document listeners
	 * are notified.
	 */
	public final void endTransaction()
	{
		assert checkStrict(isOnEventThread());
		assert check(transactionDepth > 0);
		assert check(!isSuspended());
		// Releases subtrees deleted during the transaction at every endTransaction, including
		// nested ones, and empties the set.
		assert checkWithMessage(detachedSubtrees.isEmpty(), "Sub hierarchies have been detached from the document and were not reattached again but were deleted instead");
		for (Iterator iter = deletedSubtrees.iterator(); iter.hasNext();)
		{
			Controller node = (Controller) iter.next();
			assert check(node != null);
			assert check(!node.isReleased());
			assert check(node.getParent() == null);
			node.release();
		}
		deletedSubtrees.clear();
		// The depth is decremented before listeners and onTransactionEnd run, so they see the
		// depth after this transaction.
		transactionDepth--;
		if (transactionDepth == 0)
			announceChangedNodes();
		for (Iterator iter = listeners.iterator(); iter.hasNext();)
		{
			DocumentListener listener = (DocumentListener) iter.next();
			listener.onTransactionEnd(this);
		}
		onTransactionEnd();
		// Validation and the clearing of changed nodes run only when assertions are enabled, and
		// only when the outermost transaction ends.
		if (transactionDepth == 0)
			assert check(flushChanges());
		assert check(attached);
	}

	/**
	 * Called at the end of a transaction, as a result of the original call to
	 * {@link #endTransaction}. This method will be called after all document
	 * listeners have been notified and before flushChanges() is called. The
	 * default implementation of this method does nothing, however subclasses
	 * are allowed to override it and provide their own logic.
	 */
	protected void onTransactionEnd()
	{
		// does nothing by default
	}

	private boolean flushChanges()
	{
		final UpdateMode updateMode = getUpdateMode();
		if (updateMode == UpdateMode.CHANGED_OBJECTS)
		{
			validateChangedObjects();
		} else if (updateMode == UpdateMode.WHOLE_DOCUMENT)
		{
			final long throttle = getThrottleMillis();
			// lastUpdateTime starts at 0, so the first update always runs. With a throttle of 200
			// and a last update at 1000 ms, calls before 1200 ms skip validation. A skipped update
			// is not repeated here.
			if (throttle == 0
					|| System.currentTimeMillis() >= lastUpdateTime + throttle)
			{
				validateAndUpdate();
				lastUpdateTime = System.currentTimeMillis();
			}
		}
		// Cleared in every mode, so recorded changes never carry over into the next transaction.
		changedNodes.clear();
		return true;
	}

	private void validateChangedObjects()
	{
		assert checkStrict(isOnEventThread());
		if (changedNodes.isEmpty())
			return;
		// Entering and leaving validation happen only when assertions are enabled.
		assert ModelObject.enterValidation();
		try
		{
			runValidation();
		} finally
		{
			assert ModelObject.exitValidation();
		}
	}

	// Validation runtime state, set while `runValidation` is running.
	ValidationContext activeContext;
	private final ValidationContext updateContext = new DocumentUpdateContext(this);
	private Controller currentNode;
	private Controller reachedFromNode;

	private void runValidation()
	{
		// Saves the outer context and restores it in finally, so an exception from an invariant
		// cannot leave the update context installed.
		activeContext = ValidationContext.current();
		ValidationContext.install(updateContext);
		try
		{
			checkInvariants();
		} finally
		{
			ValidationContext.restore();
			// The current and reached-from nodes are cleared afterwards. describeInvariantFailure
			// is only meaningful while the validation is running.
			activeContext = null;
			currentNode = null;
			reachedFromNode = null;
		}
	}

	/**
	 * Walks `changedNodes` ascending from each leaf to the root and runs
	 * each visited node's `checkInvariant` at most once per walk. A visited-
	 * ancestor set is the dedup key: once an ancestor has been walked by
	 * some earlier leaf, its entire upward path has also been walked (by
	 * induction), so processing can stop there. Short-circuit is handled by
	 * the break below.
	 */
	private void checkInvariants()
	{
		final Set<Controller> visitedAncestors = new HashSet<Controller>();
		final List<Controller> ancestryScratch = new ArrayList<Controller>();
		// For each changed node, the walk collects the node and its ancestors up to the root. It
		// stops early at an ancestor already checked. If leaves A and B share parent P, the walk
		// for A checks A, P and root, and the walk for B checks only B.
		for (Controller leaf : changedNodes)
		{
			ancestryScratch.clear();
			boolean rootReached = false;
			Controller walk = leaf;
			while (walk != null)
			{
				if (visitedAncestors.contains(walk))
				{
					rootReached = true;
					break;
				}
				ancestryScratch.add(walk);
				if (walk == root)
				{
					rootReached = true;
					break;
				}
				walk = walk.getParent();
			}
			// A node whose parent chain never reaches the root is not under this tree, so none of
			// its ancestors are checked.
			if (!rootReached)
				continue;
			for (Controller ancestor : ancestryScratch)
			{
				// Released ancestors are marked visited even though they are skipped, so later
				// walks also stop at them.
				visitedAncestors.add(ancestor);
				if (ancestor.isReleased())
					continue;
				runInvariant(ancestor, leaf);
			}
		}
	}

	boolean invariantFlag;
	boolean invariantChecked;

	private void runInvariant(Controller node, Controller reachedFrom)
	{
		currentNode = node;
		reachedFromNode = reachedFrom;
		// Reset before every node. If invariantChecked is true when a failure arrives, the failure
		// is not reported.
		invariantChecked = false;
		try
		{
			node.checkInvariants();
		} catch (InvariantFailedException e)
		{
			if (!invariantChecked)
			{
				assert reportFailure(describeInvariantFailure(e));
			}
		} catch (AssertionError e)
		{
			if (!invariantChecked)
			{
				assert reportFailure(describeInvariantFailure(e));
			}
		}
	}

	private String describeInvariantFailure(Throwable cause)
	{
		final Controller node = this.currentNode;
		final Controller reached = reachedFromNode;
		StringBuilder builder = new StringBuilder();

		builder.append("Invariant failed for ").append(node);
		if (cause != null)
			builder.append("\n   ").append(cause);
		if (reached != node)
		{
			builder.append("\nReached from the changed object ").append(
					reached);
		}
		builder.append("\nThe event changed ").append(changedNodes.size())
				.append(" objects:");
		// Caps the listing: with 25 changed objects, 20 are shown followed by "...and 5 more".
		int maxToDisplay = 20;
		int count = 0;
		for (Controller changedObject : changedNodes)
		{
			if (count == maxToDisplay)
			{
				builder.append("\n   ...and ")
						.append(changedNodes.size() - maxToDisplay)
						.append(" more");
				break;
			}
			builder.append("\n   ").append(changedObject);
			count++;
		}
		return builder.toString();
	}

	/**
	 * Tells the tree listeners of node and its ancestors that it changed. A change is recorded
	 * before the new value is stored, so inside a transaction they are told when the outermost one
	 * ends, once the new values stand.
	 */
	void nodeChanged(Controller node)
	{
		if (transactionDepth > 0)
			nodesToAnnounce.add(node);
		else
			node.fireNodeChanged();
	}

	private void announceChangedNodes()
	{
		while (!nodesToAnnounce.isEmpty())
		{
			final Controller node = nodesToAnnounce.iterator().next();
			nodesToAnnounce.remove(node);
			node.fireNodeChanged();
		}
	}

	void recordChange(Controller node)
	{
		// Changes are ignored unless tracking was switched on at the outermost beginTransaction.
		if (trackingChanges)
		{
			assert check(node != null);
			changedNodes.add(node);
		}
	}

	/**
	 * Gets the update mode for this document
	 *
	 * @return update mode
	 */
	protected UpdateMode getUpdateMode()
	{
		return UpdateMode.WHOLE_DOCUMENT;
	}

	/**
	 * Throttles the minimum time interval between two document updates when
	 * {@link UpdateMode#WHOLE_DOCUMENT} is selected.
	 *
	 * @return the minimum time interval between two document updates, in ms
	 */
	protected long getThrottleMillis()
	{
		return 200;
	}

	public abstract void awaitUpdate() throws InterruptedException;

	// ---
	// Listeners
	// ---

	/**
	 * Adds a listener to the document that will be notified of document
	 * changes.
	 *
	 * @param listener
	 *            listener to add
	 */
	public void addListener(DocumentListener listener)
	{
		assert check(listener != null);
		assert check(!listeners.contains(listener));
		assert checkStrict(isOnEventThread());
		listeners.add(listener);
	}

	/**
	 * Removes a listener.
	 *
	 * @param listener
	 *            listener to remove
	 */
	public void removeListener(DocumentListener listener)
	{
		assert check(listener != null);
		assert check(listeners.contains(listener));
		assert checkStrict(isOnEventThread());
		listeners.remove(listener);
	}

	/**
	 * Notifies the registered DocumentListeners that the target of a binding
	 * changed.
	 *
	 * @param binding
	 *            the binding whose target changed
	 * @param beforeTarget
	 *            the target of the binding before it changed
	 * @param Target
	 *            the target of the binding after it changed
	 */
	protected void notifyListeners(SourceBinding binding,
			NamedObject beforeTarget, NamedObject Target)
	{
		assert checkStrict(isOnEventThread());
		// Notifies from a copy of the list, so a listener may add or remove listeners during
		// notification.
		DocumentListener[] array = (DocumentListener[]) listeners
				.toArray(new DocumentListener[listeners.size()]);
		for (int i = 0; i < array.length; i++)
		{
			array[i].onBindingChanged(binding, beforeTarget, Target);
		}
	}

	protected void validateAndUpdate()
	{
		assert checkStrict(isOnEventThread());
		assert ModelObject.enterValidation();
		try
		{
			// Consistency checks run before indexing and the post-check. Children are updated
			// last, on the validated tree.
			checkIdPrefix();
			checkChildNames();
			checkIdTable();
			checkStructure();
			NodeFinder.index(root);
			runPostCheck();
			for (Iterator iter = children.iterator(); iter.hasNext();)
			{
				NamedObject child = (NamedObject) iter.next();
				child.update();
			}
		} finally
		{
			assert ModelObject.exitValidation();
		}
	}

	/**
	 * Returns the id prefix portion of an id number value.
	 *
	 * @param id
	 *            the value to take apart
	 * @return the id prefix
	 * @see #getIdPrefix()
	 */
	public int extractIdPrefix(int id)
	{
		assert check(id != 0);
		// Reverses the layout built in the constructor: for 0x18000001 with 4 prefix bits this
		// gives 3. With 0 prefix bits idMask is 0, so the result is always 0.
		return (id & idMask) >> idShift;
	}

	private void checkIdPrefix()
	{
		assert check(idBitCount > 0 ? extractIdPrefix(nextId) == idPrefix
				: true);
	}

	private void checkIdTable()
	{
		List objectsInTree = new ArrayList();
		collectSubtree(root, objectsInTree);
		for (Iterator iter = objectsInTree.iterator(); iter.hasNext();)
		{
			Controller child = (Controller) iter.next();
			assert check(child != null);
			final int childId = child.getId();
			assert check(childId != 0);
			assert check(idMap.get(childId) == child);
		}
		// Equal counts together with the lookups above mean the map holds no ids for nodes that
		// are no longer reachable.
		assert check(objectsInTree.size() == idMap.size());
	}

	private void collectSubtree(Controller node, List nodes)
	{
		assert check(node != null);
		nodes.add(node);
		List<Context> contexts = node.getDescriptor().getContexts();
		for (Context context : contexts)
		{
			assert check(context != null);
			assert check(context.getStrength() == ReferenceStrength.STRONG);

			if (context instanceof NamedContext)
			{
				final NamedContext named = (NamedContext) context;
				if (this.name == null)
				{
					for (Object o : childNames)
					{
						String name = (String) o;
						Controller child = named.getNamed(node, name);
						assert check(child != null);
						collectSubtree(child, nodes);
					}
				} else
				{
					Controller child = named.getNamed(node, this.name);
					assert check(child != null);
					collectSubtree(child, nodes);
				}
			} else
			{
				int count = context.countOf(node);
				for (int i = 0; i < count; i++)
				{
					Controller child = (Controller) context.getAt(node, i);
					collectSubtree(child, nodes);
				}
			}
		}
	}

	private void checkChildNames()
	{
		Set names = new HashSet();
		for (Iterator iter = children.iterator(); iter.hasNext();)
		{
			NamedObject child = (NamedObject) iter.next();
			names.add(child.getName());
		}
		// Reserved names must match the set of current child names exactly, with no stale or
		// missing entries.
		assert check(childNames.size() == names.size());
		assert check(childNames.containsAll(names));
	}

	private void checkStructure()
	{
		HashSet<Controller> visitedForStructure = new HashSet<Controller>();
		String error = StructureCheck.validate(root, visitedForStructure);
		// An empty string from the structure check means no error.
		if (!error.isEmpty())
			assert failCritical(error);
	}

	private void runPostCheck()
	{
		HashMap objectsToAmend = new HashMap();
		PostCheckVisitor visitor = new PostCheckVisitor(this, objectsToAmend);
		NodeFinder.findOfType(root, PostCheck.class, null, visitor);
	}

}
