// ${info.name} ${info.version}: controller script by ${info.author} for ${info.vendor} hardware.

var extension = {
  extensionId: "${info.extensionIdString}",
  name: "${info.name}",
  version: "${info.version}",
  vendor: "${info.vendor}",
  author: "${info.author}",
  requiredAPIVersion: ${info.requiredAPIVersion},
  numMidiInPorts: ${info.numMidiInPorts},
  numMidiOutPorts: ${info.numMidiOutPorts}
};

// Called once when the controller starts: set up the hardware here.
function init() {
}

// Called when the controller stops: release the hardware here.
function exit() {
}
