package app.ssh

typealias SshLauncher = ssh.SshLauncher
