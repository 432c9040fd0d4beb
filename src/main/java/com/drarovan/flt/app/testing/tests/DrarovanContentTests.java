/*
 * Builds one test per file under the package manager's root path, skipping audio-format and
 * archive kinds, and runs checkLoadingFile on each against a shared project. The parent node owns
 * mProject and mDeviceChain. It creates them on first use and again when the document is stale.
 * For each descendant it wraps the same document in new TestProject and TestDeviceChain objects
 * and attaches the descendant to the document's host. Teardown releases samples each time. When
 * p_verify is false it also closes the project and clears the parent's references, so the next
 * setup builds a fresh project. checkLoadingFile branches on the detected file kind: tracks for
 * projects and presets, a round trip for clips, devices for everything else.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestNode;
import com.drarovan.flt.app.testing.ProjectAccess;
import com.drarovan.flt.app.testing.TestDeviceChain;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.IOException;
import java.util.Collection;

import unnamed.AudioFormatBase;
import unnamed.ArchiveFileType;
import unnamed.ClipFileType;
import unnamed.DeviceType;
import unnamed.DocumentRoundTrip;
import unnamed.FileEntry;
import unnamed.FileKind;
import unnamed.PresetFileType;
import unnamed.ProjectFileType;
import unnamed.TestSetupException;

@TestCategory(name = "Content")
public class DrarovanContentTests extends DrarovanStudioFileTest {
	/**
	 * On the parent this is the shared project; on each descendant it is a wrapper around that
	 * same document.
	 */
	private TestProject mProject;
	private TestDeviceChain mDeviceChain;

	@Override
	protected void listChildren(final Collection p_children) throws IOException {
		// Packages are installed before the base class lists children, because that listing walks
		// the package manager's root directory.
		installRequiredPackages(true);
		super.listChildren(p_children);
	}

	@Override
	protected boolean canNodeBeEmpty() {
		// Unlike the base rule, any node in this suite may have no children.
		return true;
	}

	@Override
	protected FileEntry getTopLevelDirectory() {
		return FileEntry.of(getPackageManager().getRootPath());
	}

	@Override
	protected String getTestNameForFile(final FileEntry p_file) {
		// Uses the plain file name instead of the display name that the base class uses.
		return p_file.getName();
	}

	@Override
	protected boolean shouldCreateTestForFileType(final FileKind p_fileType) {
		// Audio formats and archives get no test; every other detected kind does.
		return !(p_fileType instanceof AudioFormatBase) && !(p_fileType instanceof ArchiveFileType);
	}

	@Override
	protected void setupDescendandTest(final TestNode p_descendant) throws TestSetupException {
		super.setupDescendandTest(p_descendant);
		final DrarovanContentTests d = (DrarovanContentTests) p_descendant;
		// The shared project is reused unless none exists yet or its document is stale, and a new
		// one is made through the descendant.
		if (mProject == null || mProject.getDocument().isStale()) {
			mProject = d.createTestProject(0, 0);
			mDeviceChain = mProject.createTrack(DeviceType.INSTRUMENT).getDeviceChain();
		}
		((ProjectAccess) mProject.getDocument().getHost()).attach(d);
		// New wrappers bind the descendant to the same documents, so the parent and all
		// descendants work on one project and one device chain.
		d.mProject = new TestProject(d, mProject.getDocument());
		d.mDeviceChain = new TestDeviceChain(d, mDeviceChain.getDocument());
		d.openedProject(d.mProject);
	}

	@Override
	protected void tearDownDescendantTest(final TestNode p_descendant, final boolean p_verify) {
		super.tearDownDescendantTest(p_descendant, p_verify);
		final DrarovanContentTests d = (DrarovanContentTests) p_descendant;
		if (d.mProject != null) {
			d.mProject.releaseSamples();
		}
		// When p_verify is false the shared project is closed, and clearing the parent's fields
		// makes the next setupDescendandTest create a new one.
		if (!p_verify && d.mProject != null) {
			d.mProject.close();
			mProject = null;
			mDeviceChain = null;
		}
		// The descendant's references are cleared in every case, whether or not the project was
		// closed.
		d.mProject = null;
		d.mDeviceChain = null;
	}

	@Override
	protected void beforeRun() {
		super.beforeRun();
		// The engine is activated only when the runner service reports that it is needed.
		if (this.getTestRunnerService().needsEngineActivation()) {
			mProject.activateEngine();
		}
	}

	// == Tests

	@TestMethod(weight = 2)
	public void checkLoadingFile() throws CannotConvertTypeException, InvalidClassIdentifierException,
		InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException,
		UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException,
		IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException,
		InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException,
		UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException,
		InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
		com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
		InvariantFailedException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException,
		ExpectedStringToObjectMapForPerDisplayRelationshipException,
		InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException,
		StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException,
		UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException,
		IOException {
		final var file = getFile().toFile();
		final var type = FileKind.detectFile(file);
		// Projects and presets go in as tracks, clip files are only loaded and verified, and all
		// other kinds go in as devices.
		if (type instanceof ProjectFileType || type instanceof PresetFileType) {

			final var track = mProject.getTrackGroup();
			// Inserts the file at position 0, 0; the track at index 0 is then treated as the
			// inserted one.
			track.insertFile(file, 0, 0);
			final var device1 = track.getTrack(0);
			final var tCount = track.getTrackCount();
			device1.duplicate();
			// A duplicate must add exactly one track, e.g. 2 tracks before gives 3 after.
			check("track count after duplicate", track.getTrackCount()).isEqualTo(tCount + 1);

			// The copy at index 1 and the original are both deleted, so the shared project does
			// not keep tracks from one file test into the next.
			final var device3 = track.getTrack(1);
			device3.delete();
			device1.delete();
		} 
		else if (type instanceof ClipFileType) {
			// Clip files are not inserted into the project; they are opened, loaded and verified
			// on their own.
			var roundTrip = DocumentRoundTrip.open(FileEntry.fromFile(file));
			roundTrip.load();
			roundTrip.verify();
		} 
		else {
			// Inserts the file as a device at position 0 of the shared chain.
			final var device = mDeviceChain.addDevice(file, 0);
	
			final var devCount = mDeviceChain.getDeviceCount();
			device.duplicate();
			check("device count after duplicate", mDeviceChain.getDeviceCount()).isEqualTo(devCount + 1);
			final var device1 = mDeviceChain.getDevice(1);
	
			final var invalidRemoteControls = device.getInvalidRemoteControls();
			// An empty string means that no remote control was reported invalid.
			check("remote controls are all valid", invalidRemoteControls).isEqualTo("");
	
			// The copy at index 1 must match the original in inports, modulation mapping count and
			// selected sources.
			check("connected component inports after duplicate", device1.getInports()).isEqualTo(device.getInports());
			check("modulation mappings after duplicate", device1.getModulationMappingCount())
				.isEqualTo(device.getModulationMappingCount());
			check("selected sources after duplicate", device1.getSelectedSources())
				.isEqualTo(device.getSelectedSources());
	
			// Reads index 1 again, the same position as device1, so the copy is deleted first and
			// then the original.
			final var device2 = mDeviceChain.getDevice(1);
			device2.delete();
			device.delete();
		}

	}
}
